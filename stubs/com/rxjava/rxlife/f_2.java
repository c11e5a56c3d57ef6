// Stands in for RxLife's ObservableLife (com.rxjava.rxlife.ObservableLife).
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class f_2<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    f_2(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Subscribes; events come on the main looper and are dropped once the owner is destroyed.
     */
    public void a(Observer<? super T> observer) {
        // RxLife disposes the upstream when the owner is destroyed. This stub keeps the
        // subscription running and only drops the events that arrive after destruction.
        upstream.observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(T t) {
                        if (alive()) {
                            observer.onNext(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (alive()) {
                            observer.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (alive()) {
                            observer.onComplete();
                        }
                    }
                });
    }

    private boolean alive() {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
