package callback;

/**
 * A deferred piece of work handed to an SDK and run once, when the SDK is ready (for example
 * the task CombineAdSdk.initialize runs after its configuration is applied).
 */
public interface Invokable {
    Object invoke();
}
