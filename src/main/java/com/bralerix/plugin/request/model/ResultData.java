package com.bralerix.plugin.request.model;

/**
 * The envelope of every API answer: its payload is under "data".
 */
public class ResultData<T> {
    /**
     * Has no initializer, so it stays null unless the answer sets it.
     */
    private T data;

    public T getData() {
        return data;
    }
}
