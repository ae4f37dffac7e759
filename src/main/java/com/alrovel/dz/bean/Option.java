/*
 * Mutable result record whose setters have names other than their fields: setId sets code, setName
 * sets message, and setChecked sets success.
 */
package com.alrovel.dz.bean;

/**
 * A parsed server result: its code, its message, whether the code means success, and any payload.
 */
public class Option {
    private int code;
    private String message;
    private boolean success;
    /**
     * Any object; null until setData is called.
     */
    private Object data;

    public void setId(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setName(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * success is set apart from code, so nothing here keeps the two in agreement.
     */
    public void setChecked(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }
}
