/*
 * A lazily created singleton that builds a new SignatureHelper from a token on each call and
 * forwards init to RemoteConfigManager's own singleton.
 */
package com.torvavel.weather;

/**
 * The SDK's dispatcher: makes its signature, starts the Remote Config fetch and holds the one
 * listener told when a fetch succeeds.
 */
public final class EventDispatcher {
    public static EventDispatcher instance;
    public EventListener listener;

    /**
     * The method is synchronized so that concurrent first calls through getInstance create only
     * one instance.
     */
    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public SignatureHelper createSignature(String token) {
        // A new helper is built on every call; nothing is cached per token.
        return new SignatureHelper(token);
    }

    /**
     * Starts the Remote Config fetch; callback, when given, is told first on success.
     */
    public void init(EventListener callback) {
        RemoteConfigManager.getInstance().fetchConfig(callback);
    }
}
