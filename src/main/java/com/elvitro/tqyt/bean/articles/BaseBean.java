package com.elvitro.tqyt.bean.articles;

/**
 * The error answer of the weather API: its code and message.
 */
public class BaseBean {
    private String error;
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
