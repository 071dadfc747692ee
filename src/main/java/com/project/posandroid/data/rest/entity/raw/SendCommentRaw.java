package com.project.posandroid.data.rest.entity.raw;

/**
 * The field name is the JSON key "quotation_commentary", so renaming it changes the request.
 */
public class SendCommentRaw {
    private String quotation_commentary;

    public String getQuotation_commentary() {
        return quotation_commentary;
    }

    public void setQuotation_commentary(String quotation_commentary) {
        this.quotation_commentary = quotation_commentary;
    }
}
