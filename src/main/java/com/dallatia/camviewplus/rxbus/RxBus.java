package com.dallatia.camviewplus.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An app-wide event bus on RxJava: what is posted reaches every subscriber registered for its
 * class at that time.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The events of type eventType posted from now on.
     */
    public <T> Observable<T> register(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
