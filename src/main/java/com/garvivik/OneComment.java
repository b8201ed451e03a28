/*
 * Holds one comment's text together with a flag named left.
 */
package com.garvivik;

public class OneComment {
    public boolean left;
    public String comment;

    public OneComment(boolean left, String comment) {
        super();
        this.left = left;
        this.comment = comment;
    }
}
