package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo (HTTP library): the reply of a request, its body in result.
 */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
