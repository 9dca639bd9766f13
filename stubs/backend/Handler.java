// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

/**
 * Answers one path: reads the request, changes the state if the call asks for it and gives back the
 * reply (most often {@link Reply#json(Object)} of an envelope from {@link Envelopes}). Handlers run one
 * at a time, holding the state's lock.
 */
public interface Handler {
    Reply handle(Request request) throws Exception;
}
