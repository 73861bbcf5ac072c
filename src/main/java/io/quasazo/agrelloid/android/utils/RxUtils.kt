/*
 * RxJava extension functions that dispose subscriptions, move work off the main thread and report
 * progress. Each public extension composes its source with a private transformer. The scheduler
 * transformers subscribe on the IO pool and deliver results on the Android main thread. The
 * progress transformers call a Consumer with true on subscribe and false after termination. Both
 * can be chained on the same Single, Observable or Completable.
 */
package io.quasazo.agrelloid.android.utils

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.function.Consumer

object RxUtils {

    fun Disposable?.safeDispose() = dispose(this)

    /**
     * A null reference or one already disposed is skipped, so repeated calls do nothing further.
     */
    private fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun <T> Single<T>.androidSchedulers(): Single<T> = compose(singleSchedulers<T>())

    fun <T> Observable<T>.androidSchedulers(): Observable<T> = compose(observableSchedulers<T>())

    fun Completable.androidSchedulers(): Completable = compose(completableSchedulers())

    /**
     * The callback is a java.util.function.Consumer, not the RxJava Consumer. When it is chained
     * after androidSchedulers, the false callback runs on the main thread.
     */
    fun <T> Single<T>.progress(progress: Consumer<Boolean>): Single<T> = compose(singleProgress<T>(progress))

    // Reports true on subscribe and false once the source terminates.
    private fun <T> singleProgress(progress: Consumer<Boolean>) = SingleTransformer<T, T> { single ->
        single
                .doAfterTerminate { progress.accept(false) }
                .doOnSubscribe { progress.accept(true) }
    }

    fun <T> Observable<T>.progress(progress: Consumer<Boolean>): Observable<T> = compose(observableProgress<T>(progress))

    /**
     * doAfterTerminate fires only after onComplete or onError, so a stream disposed before it ends
     * never reports false.
     */
    private fun <T> observableProgress(progress: Consumer<Boolean>) = ObservableTransformer<T, T> { observable ->
        observable
                .doAfterTerminate { progress.accept(false) }
                .doOnSubscribe { progress.accept(true) }
    }

    fun Completable.progress(progress: Consumer<Boolean>): Completable = compose(completableProgress(progress))

    private fun completableProgress(progress: Consumer<Boolean>) = CompletableTransformer { observable ->
        observable
                .doAfterTerminate { progress.accept(false) }
                .doOnSubscribe { progress.accept(true) }
    }

    /**
     * subscribeOn runs the upstream work on the IO scheduler, and observeOn moves the downstream
     * callbacks to the main thread.
     */
    private fun completableSchedulers() =
            CompletableTransformer { observable ->
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    private fun <T> observableSchedulers() =
            ObservableTransformer<T, T> { observable ->
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    private fun <T> singleSchedulers() =
            SingleTransformer<T, T> { observable ->
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
}
