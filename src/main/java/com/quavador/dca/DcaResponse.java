package com.quavador.dca;

/**
 * The content server's answer: code 0 with the data, or another code with its message.
 */
class DcaResponse<T> {
    int code;
    String message;
    T data;
}
