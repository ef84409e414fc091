// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid): the real library reaches
// Google's servers at run time, which these machines must not contact.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
