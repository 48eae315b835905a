package androidx.core.app;

/**
 * The base of the decline-message sync service: the library's JobIntentService, under the name
 * the shrunk build gave the copy it kept for that service.
 */
public abstract class RejectMsgJobIntentService extends JobIntentService {
}
