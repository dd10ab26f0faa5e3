package text;

/** String helpers that R8 gathered under one name. */
public final class StringUtil {
    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
}
