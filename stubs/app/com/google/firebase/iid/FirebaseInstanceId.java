// Stand-in for Firebase's instance id, which no registry here serves: it generates one token and
// keeps it for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here, unlike the library's, which is null until registered.
     */
    public String getToken() {
        return token;
    }
}
