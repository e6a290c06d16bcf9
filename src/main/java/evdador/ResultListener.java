/*
 * Abstract callbacks for ResponseCallback: onFailure without details, onResponse with body text.
 */
package evdador;

public abstract class ResultListener {

    public abstract void onFailure();

    public abstract void onResponse(String resultString);
}
