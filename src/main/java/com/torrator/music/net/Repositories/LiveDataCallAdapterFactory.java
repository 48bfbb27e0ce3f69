/*
 * A Retrofit CallAdapter.Factory that claims only methods whose return type is LiveData. Each
 * claimed call is enqueued once in adapt. The body is read as a string, parsed with Gson into the
 * type inside the wrapper, and posted to a new MutableLiveData. That LiveData is returned before
 * any answer arrives, so observers see nothing until postValue runs.
 */
package com.torrator.music.net.Repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.result.ResultWrapper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts Api methods returning LiveData&lt;ResultWrapper&lt;X&gt;&gt;: the body is parsed into X with Gson.
 * On a network or parse failure the wrapper's value stays null.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    private static final Gson GSON = new Gson();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null lets Retrofit try the next registered factory.
            return null;
        }
        Type wrapperType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Unwraps two levels of type. For LiveData<ResultWrapper<Response<LoginBean>>>,
        // wrapperType is ResultWrapper<Response<LoginBean>> and valueType is Response<LoginBean>.
        // A LiveData or wrapper without type arguments fails the cast to ParameterizedType.
        final Type valueType = getParameterUpperBound(0, (ParameterizedType) wrapperType);
        return new CallAdapter<ResponseBody, LiveData<ResultWrapper<Object>>>() {
            @Override
            public Type responseType() {
                // Asks Retrofit for the raw body, so Gson here does the parsing and no converter
                // does.
                return ResponseBody.class;
            }

            @Override
            public LiveData<ResultWrapper<Object>> adapt(Call<ResponseBody> call) {
                final MutableLiveData<ResultWrapper<Object>> liveData = new MutableLiveData<>();
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResultWrapper<Object> wrapper = new ResultWrapper<>();
                        try {
                            // An error status gives a null body, so the call throws; the catch
                            // then leaves the value null, and the wrapper is still posted.
                            wrapper.value = GSON.fromJson(response.body().string(), valueType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // postValue hands the value to the main thread, whichever thread the
                        // callback runs on.
                        liveData.postValue(wrapper);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        liveData.postValue(new ResultWrapper<>());
                    }
                });
                return liveData;
            }
        };
    }
}
