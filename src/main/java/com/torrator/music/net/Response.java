/*
 * Holds a server reply as an integer code, a message and a payload of type T. The getters and
 * setters expose code and msg under error names, and isSuccess decides by the code alone.
 */
package com.torrator.music.net;

public class Response<T> {
    /**
     * 错误码
     */
    private int code;
    /**
     * 错误信息
     */
    private String msg;
    /**
     * 返回结果
     */
    private T data;

    public int getErrorCode() {
        return code;
    }

    public void setErrorCode(int errorCode) {
        this.code = errorCode;
    }

    public String getErrorMsg() {
        return msg;
    }

    public void setErrorMsg(String errorMsg) {
        this.msg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True only for code 0; a Response whose code was never set also reads 0.
     */
    public boolean isSuccess() {
        if(code == 0) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
