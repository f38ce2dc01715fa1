/*
 * Callback that receives a result as a string key with its string data.
 */
package app.base;

public interface ResultListener {
    void onResult(String key,String data);
}
