/*
 * Serializable base class with two public long fields for expiry and update times.
 */
package com.obdarex.appmanager.netrequest.response;

import java.io.Serializable;

public class BaseRemoteConfigBean implements Serializable {
    public long expire_time;
    public long update_time;
}
