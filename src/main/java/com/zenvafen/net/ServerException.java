/*
 * Checked exception whose message CommonSubscriber.onError shows, or a fallback text when empty.
 */
package com.zenvafen.net;

class ServerException extends Exception {

    ServerException(String message) {
        super(message);
    }

}
