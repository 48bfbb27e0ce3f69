package app.result;

/**
 * What a LiveData call of Api hands to its observers: the call's result in {@link #value}.
 */
public class ResultWrapper<T> {

    public T value;
}
