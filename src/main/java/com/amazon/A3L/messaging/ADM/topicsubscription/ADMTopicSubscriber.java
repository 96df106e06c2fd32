/*
 * Subscribes and unsubscribes topics with Amazon Device Messaging, returning Tasks that complete
 * once the outcome is known. Each request runs on its own single-thread executor. It starts the
 * ADM call, blocks until an event receiver reports a topic or an error, and always unregisters
 * that receiver afterwards. Errors, interruptions and empty outcomes become exceptions that fail
 * the Task.
 */
package com.amazon.A3L.messaging.ADM.topicsubscription;

import android.content.Context;

import com.amazon.A3L.messaging.ADM.ADMMessagingHelper;
import com.amazon.A3L.messaging.ADM.EventReceiver;
import com.amazon.A3L.messaging.exception.TopicSubscriptionException;
import com.amazon.A3L.messaging.exception.TopicUnsubscriptionException;
import com.amazon.device.messaging.ADM;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ADMTopicSubscriber {
    private static final String TAG = "ADMTopicSubscriber";
    private final ADMMessagingHelper admMessagingHelper;

    public ADMTopicSubscriber() {
        this.admMessagingHelper = new ADMMessagingHelper();
    }

    public Task<Void> subscribeToTopic(Context context, String topic) {
        return getTask(() -> subscribe(context, topic));
    }

    public Task<Void> unsubscribeFromTopic(Context context, String topic) {
        return getTask(() -> unsubscribe(context, topic));
    }

    /**
     * subscribe and unsubscribe are passed as Runnables, so their exceptions are unchecked; the
     * catch turns any of them into a failed Task, and success completes with null.
     */
    private Task<Void> getTask(Runnable taskRunnable) {
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        try {
            executorService.execute(() -> {
                try {
                    taskRunnable.run();
                    completionSource.setResult(null);
                } catch (Exception e) {
                    completionSource.setException(e);
                }
            });
            return completionSource.getTask();
        } finally {
            // shutdown stops new tasks but lets the queued one run, so the worker thread ends
            // after the request finishes.
            executorService.shutdown();
        }
    }

    private void subscribe(Context context, String topic) throws TopicSubscriptionException {
        ADM adm = admMessagingHelper.getADMInstance(context);
        // The receiver is obtained before the subscribe request and is then awaited for its
        // result.
        EventReceiver eventReceiver = admMessagingHelper.getRegisteredEventReceiver(context);
        adm.subscribeToTopic(topic);
        try {
            eventReceiver.awaitAction();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // The interrupt flag is restored before the exception fails the Task.
            throw new TopicSubscriptionException("ADM Topic subscription interrupted");
        } finally {
            // Unregisters on every path, including interruption.
            context.unregisterReceiver(eventReceiver);
        }
        if (eventReceiver.getError() != null) {
            throw new TopicSubscriptionException(eventReceiver.getError());
        }
        // A wait that ends with neither an error nor a topic is treated as a timeout.
        if (eventReceiver.getTopic() == null) {
            throw new TopicSubscriptionException("Topic Subscription time out");
        }
    }

    private void unsubscribe(Context context, String topic) throws TopicUnsubscriptionException {
        ADM adm = admMessagingHelper.getADMInstance(context);
        // Same sequence as subscribe: obtain the receiver, send the request, wait, then
        // unregister.
        EventReceiver eventReceiver = admMessagingHelper.getRegisteredEventReceiver(context);
        adm.unsubscribeFromTopic(topic);

        try {
            eventReceiver.awaitAction();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new TopicUnsubscriptionException("ADM Topic unsubscription interrupted");
        } finally {
            context.unregisterReceiver(eventReceiver);
        }


        if (eventReceiver.getError() != null) {
            throw new TopicUnsubscriptionException(eventReceiver.getError());
        }
        // A missing topic with no error is reported as an unsubscription timeout.
        if (eventReceiver.getTopic() == null) {
            throw new TopicUnsubscriptionException("Topic Unsubscription time out");
        }
    }
}
