// Stands in for RxLife (com.rxjava.rxlife.RxLife): ties an Observable to a LifecycleOwner.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public class h_2 {

    /**
     * For Observable.to: answers come on the main thread and stop once owner is destroyed.
     */
    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
