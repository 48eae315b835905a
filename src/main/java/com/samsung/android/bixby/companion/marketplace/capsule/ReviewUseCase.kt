/*
 * Drives creating, editing and deleting one capsule's reviews through the review repository, and
 * records locally which deleted reviews have been confirmed. A create or edit shows progress,
 * checks whether a review of mine exists, and then opens the dialog through runDialog and
 * subscribeReview. The dialog's text and score are sent as a new review or as an edit, and
 * actionOnChange runs once that dialog step ends. A forbidden-word rejection shows the error and
 * reopens the dialog, and this repeats until a save succeeds, the user cancels or another error
 * occurs. Deletion runs actionOnChange only after the repository call completes.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import androidx.room.k
import io.reactivex.CompletableEmitter
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingCallbacks
import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.OperationCanceledException
import com.google.gson.Gson
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.marketplace.AlreadyRegisteredReviewException
import com.samsung.android.bixby.companion.marketplace.NoReviewRegisteredException
import com.samsung.android.bixby.companion.marketplace.ReviewForbiddenWordException
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReviewResponse
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * capsuleId scopes every repository call, and actionOnChange is appended after a deletion and
 * after the dialog chain in subscribeReview.
 */
class ReviewUseCase(private val capsuleId: String, private val actionOnChange: Completable) {

    /**
     * showProgress runs as soon as this method is called, not on subscription; the existence check
     * and the dialog run only when the returned Completable is subscribed.
     */
    fun createOrEditReview(context: Context, dialog: ReviewDialog, review: Review?): Completable {
        dialog.showProgress(context)
        return checkMyReviewRegistered().flatMapCompletable { myReviewRegistered: Boolean ->
            onMyReviewChecked(review, this, context, dialog, myReviewRegistered)
        }
    }

    /**
     * A non-null reviewIdToEdit selects an edit of that review and null selects a new
     * registration; for example, id "r1" with ("Nice", 4.0) calls editReview("r1", "Nice", 4.0).
     */
    private fun createOrEditReview(reviewIdToEdit: String?, review: Pair<String, Float>): Completable {
        return if (reviewIdToEdit != null) {
            editReview(reviewIdToEdit, review.first, review.second)
        } else {
            registerReview(review.first, review.second)
        }
    }

    private fun checkMyReviewRegistered(): Single<Boolean> {
        // The list is fetched with arguments 1 and 0 only to read myReview; a null myReview, a
        // null id or an empty id all yield false.
        return InjectionCompanion.provideReviewRepository().getReviewList(capsuleId, 1, 0)
            .map {
                it.myReview?.id?.isNotEmpty() ?: false
            }
    }

    /**
     * Parses the error message as a JSON ReviewResponse and maps three known result codes to
     * dedicated exceptions; any other code keeps the original error.
     */
    private fun convertReviewException(error: Throwable): Throwable {
        return try {
            val reviewResponse = Gson().fromJson(error.message, ReviewResponse::class.java) as ReviewResponse
            return when (reviewResponse.result.resultCode) {
                "API.MKP_1015.403" -> ReviewForbiddenWordException(reviewResponse.detail)
                "API.MKP_1007.400" -> AlreadyRegisteredReviewException()
                "API.MKP_1016.403" -> NoReviewRegisteredException()
                else -> error
            }
        } catch (exception: Throwable) {
            // Any failure while parsing or reading the result code, such as a message that is not
            // JSON, falls back to the original error.
            error
        }
    }

    /**
     * Both write helpers return the repository Completable unchanged; actionOnChange is appended
     * later by subscribeReview, not here.
     */
    private fun editReview(reviewId: String, comment: String, score: Float): Completable {
        return InjectionCompanion.provideReviewRepository()
            .modifyReviewByReviewIdCompletable(capsuleId, reviewId, comment, score)
    }

    private fun registerReview(comment: String, score: Float): Completable {
        return InjectionCompanion.provideReviewRepository()
            .registerReviewByCapsuleIdCompletable(capsuleId, comment, score)
    }

    private fun runDialog(context: Context, dialog: ReviewDialog, review: Review?): Completable {
        // Completable.create hands each subscriber's emitter to the AccountLinkingCallbacks object
        // built here with kind 1, which carries the review, dialog, context and this use case.
        return Completable.create(AccountLinkingCallbacks(review, dialog, context, this, 1))
    }

    /**
     * The deletion must complete before actionOnChange is subscribed; if the repository call
     * fails, actionOnChange never runs and the error reaches the subscriber.
     */
    fun deleteReview(reviewId: String): Completable {
        return InjectionCompanion.provideReviewRepository()
            .deleteReviewByReviewIdCompletable(capsuleId, reviewId)
            .andThen(actionOnChange)
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun mapReviews(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun flatMapWithDialogHandler(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapWithDialogHandler(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapReviewResponse(function: k, value: Any?): Any? = function.invoke(value)

        /**
         * Whether a review of mine exists (ReviewDialogHandler 0): creating requires none and
         * editing requires one; a mismatch ends the dialog with an error before any write request.
         */
        @JvmStatic
        fun onMyReviewChecked(review: Review?, useCase: ReviewUseCase, context: Context, dialog: ReviewDialog, myReviewRegistered: Boolean): Completable {
            val error: Exception? = when {
                review == null && myReviewRegistered -> AlreadyRegisteredReviewException()
                review != null && !myReviewRegistered -> NoReviewRegisteredException()
                else -> null
            }
            // On a mismatch the error goes only to dialog.finish, and the returned Completable
            // still completes normally, so the subscriber sees no error and the dialog never
            // opens.
            return if (error != null) {
                dialog.finish(error)
                Completable.complete()
            } else {
                useCase.runDialog(context, dialog, review)
            }
        }

        /** The dialog's text and score become the new review, or edit the given one (CapsuleMultiFunction 2). */
        @JvmStatic
        fun createOrEditFromPair(useCase: ReviewUseCase, reviewIdToEdit: String?, review: Pair<String, Float>): Completable =
            useCase.createOrEditReview(reviewIdToEdit, review)

        /**
         * A failed review save (ReviewDialogHandler): a cancel completes; a forbidden word shows
         * the error and reopens the dialog; any other error closes it.
         */
        @JvmStatic
        fun handleReviewError(useCase: ReviewUseCase, dialog: ReviewDialog, context: Context, review: Review?, error: Throwable): Completable {
            Logger.e(TAG, "runDialog.onErrorResumeNext($error)")
            // Every branch completes normally or continues with a reopened dialog, so
            // subscribeReview's andThen(actionOnChange) still runs after this handler.
            return when (error) {
                is OperationCanceledException -> Completable.complete() // complete at next action
                else -> {
                    // Only errors other than a cancel are converted; a forbidden word returns a
                    // fresh runDialog Completable, so this chain waits until the reopened dialog
                    // ends.
                    when (val exception = useCase.convertReviewException(error)) {
                        is ReviewForbiddenWordException -> {
                            dialog.showError(exception)
                            useCase.runDialog(context, dialog, review)
                        }
                        else -> {
                            dialog.finish(exception)
                            Completable.complete()
                        }
                    }
                }
            }
        }

        /** Runs the review dialog for runDialog (AccountLinkingCallbacks kind 1) until it ends. */
        @JvmStatic
        fun subscribeReview(review: Review?, dialog: ReviewDialog, context: Context, useCase: ReviewUseCase, emitter: CompletableEmitter) {
            // reviewId is captured before the dialog opens; a null value means the saved pair is
            // registered as a new review.
            val reviewId = review?.reviewId
            // The dialog starts empty for a new review, or prefilled with the existing content and
            // score when editing.
            dialog.edit(context, if (review != null) Pair(review.content, review.score) else null)
                .flatMapCompletable { createOrEditFromPair(useCase, reviewId, it) }
                .onErrorResumeNext { error -> handleReviewError(useCase, dialog, context, review, error) }
                .andThen(useCase.actionOnChange)
                .subscribe(object : CompletableObserver {
                    // The Disposable is not kept, so nothing here cancels the chain when the
                    // emitter is disposed.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        // finish(null) is reached only after the save or the handled error and
                        // then actionOnChange have completed.
                        dialog.finish(null)
                        complete()
                    }

                    // Errors arriving here, for example from actionOnChange, still complete the
                    // emitter rather than failing it, and dialog.finish is not called.
                    override fun onError(e: Throwable) {
                        complete()
                    }

                    private fun complete() {
                        // The isDisposed check skips signalling a subscriber that has already
                        // disposed.
                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                    }
                })
        }

        private const val TAG = "ReviewUseCase"
        /**
         * Opened from the application context on each access, so the static helpers need no
         * Context argument.
         */
        private val preference: SharedPreferences
            get() {
                return BixbyCompanionContext.getApplicationContext()
                    .getSharedPreferences("capsule_review_deleted", Context.MODE_PRIVATE)
            }

        private fun getDeletedReviewPreferenceKey(reviewId: String): String {
            // Keys are per review; for example, reviewId "r1" becomes "key_deleted_review_r1".
            return "key_deleted_review_$reviewId"
        }

        fun confirmReviewDeletion(reviewId: String) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously;
            // confirming the same id again just rewrites true.
            preference.edit().putBoolean(getDeletedReviewPreferenceKey(reviewId), true).apply()
        }

        fun isReviewDeletionConfirmed(reviewId: String): Boolean {
            // Ids never confirmed default to false.
            return preference.getBoolean(getDeletedReviewPreferenceKey(reviewId), false)
        }
    }
}
