/*
 * Callback receiving an int code and a message; ConfigHelper.loadConfig accepts one.
 */
package app.config;

/**
 * 结果监听器接口
 */
public interface ResultListener {

    void onResult(int code, String msg);
}
