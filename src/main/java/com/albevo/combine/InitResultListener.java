/*
 * Adapts a Kotlin (Boolean, String) callback to two no-argument callbacks: onSuccess runs when the
 * first argument is true, onFailure otherwise, and the second argument is ignored.
 */
package com.albevo.combine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
public final class InitResultListener implements Function2 {
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public InitResultListener(Function0 onSuccess, Function0 onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object success, Object code) {
        // The cast throws if the first argument is null or not a Boolean.
        boolean successBool = (Boolean) success;
        if(successBool){
            this.onSuccess.invoke();
        }
        else{
            this.onFailure.invoke();
        }
        return null;
    }
}
