/*
 * Value holder for an article's local file path, with equality, hash code and text form all taken
 * from that one field.
 */
package app.article;

import app.text.StringUtil;

public final class LocalMeta {
   public final String articleLocalFilePath;

   public LocalMeta(String articleLocalFilePath) {
      this.articleLocalFilePath = articleLocalFilePath;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocalMeta)) {
         return false;
      } else {
         return xo.a_2.g(this.articleLocalFilePath, ((LocalMeta) other).articleLocalFilePath);
      }
   }

   @Override
   public final int hashCode() {
      // A null path hashes to 0.
      return this.articleLocalFilePath == null ? 0 : this.articleLocalFilePath.hashCode();
   }

   @Override
   public final String toString() {
      // Builds the text from the prefix, the path and a closing parenthesis.
      return StringUtil.appendAndBuild(new StringBuilder("LocalMeta(articleLocalFilePath="), this.articleLocalFilePath, ')');
   }
}
