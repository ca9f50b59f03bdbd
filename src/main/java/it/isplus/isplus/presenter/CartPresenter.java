/*
 * Shares the cart item count across screens through one lazily created BehaviorSubject that starts
 * at 0 and replays the latest count to each new subscriber.
 */
package it.isplus.isplus.presenter;

import rx.subjects.BehaviorSubject;

public class CartPresenter {

    private static CartPresenter instance;

    private final BehaviorSubject<Integer> itemCartSubject;

    public CartPresenter() {
        itemCartSubject = BehaviorSubject.create(0);
    }

    public synchronized static CartPresenter getInstance() {
        if (null == instance) {
            instance = new CartPresenter();
        }
        return instance;
    }

    public BehaviorSubject<Integer> itemCartObservable() {
        return itemCartSubject;
    }
}
