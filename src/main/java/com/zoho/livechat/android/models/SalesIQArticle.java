/*
 * Immutable value holder. The constructor copies all ten arguments into final fields, and each
 * getter returns one of them unchanged, so an instance never changes after it is built.
 */
package com.zoho.livechat.android.models;

/** A knowledge-base article as the public FAQ API hands it to the app. */
public class SalesIQArticle {
    private final String id;
    private final String title;
    private final String categoryId;
    private final String categoryName;
    private final String departmentId;
    /**
     * These three are plain ints with no range check, so any value the caller passes, including a
     * negative one, is kept as given.
     */
    private final int viewed;
    private final int liked;
    private final int disliked;
    private final long createdTime;
    private final long modifiedTime;

    /**
     * Arguments are positional in field order: categoryId, categoryName and departmentId are all
     * Strings, so swapping two of them still compiles.
     */
    public SalesIQArticle(String id, String title, String categoryId, String categoryName, String departmentId,
            int viewed, int liked, int disliked, long createdTime, long modifiedTime) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.departmentId = departmentId;
        this.viewed = viewed;
        this.liked = liked;
        this.disliked = disliked;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public int getViewed() {
        return viewed;
    }

    public int getLiked() {
        return liked;
    }

    public int getDisliked() {
        return disliked;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }
}
