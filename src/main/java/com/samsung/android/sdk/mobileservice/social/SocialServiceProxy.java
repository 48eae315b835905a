/*
 * Client-side Binder proxy for the social service: each method writes its arguments into a Parcel,
 * makes a synchronous transact call on the remote binder with a fixed transaction code, and reads
 * the result from the reply. Every call writes the interface token first and checks for a remote
 * exception before it reads any result. Both parcels are recycled in finally. The remote field
 * must be set before any method runs, because every call goes through it.
 */
package com.samsung.android.sdk.mobileservice.social;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class SocialServiceProxy implements SocialInterface {
	/**
	 * Target binder for every transaction and the value asBinder returns; it is null until
	 * assigned.
	 */
	public IBinder remote;
	@Override
	public final IBinder asBinder() {
		return this.remote;
	}
	public final Bundle getSocialData() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The interface token must be written first so the receiving side can check that the
			// call is meant for this interface.
			data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.IMobileServiceSocial");
			if (!remote.transact(107, data, reply, 0)) {
				int status = SocialServiceStub.statusCode;
			}
			// Throws any exception the service wrote into the reply, so results are read only
			// after a successful call.
			reply.readException();
			// A leading int marks presence: 0 means the service sent no Bundle and null is
			// returned; any other value means a Bundle follows.
			return (reply.readInt() != 0) ? Bundle.CREATOR.createFromParcel(reply) : null;
		} finally {
			// Runs on both success and exception and returns each parcel to the pool, so neither
			// may be used afterwards.
			reply.recycle();
			data.recycle();
		}
	}

	public final ArrayList<Bundle> queryItems(String query) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.IMobileServiceSocial");
			data.writeString(query);
			if (!remote.transact(10, data, reply, 0)) {
				int status = SocialServiceStub.statusCode;
			}
			reply.readException();
			// Reads a list of Bundles; a reply that encodes a null list gives null, not an empty
			// list.
			return reply.createTypedArrayList(Bundle.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final ArrayList<Bundle> queryItemsWith(Bundle request) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.IMobileServiceSocial");
			// Writes the non-null marker the receiver expects before an inline Bundle; request
			// must be non-null, or writeToParcel throws NullPointerException.
			data.writeInt(1);
			request.writeToParcel(data, 0);
			if (!remote.transact(124, data, reply, 0)) {
				int status = SocialServiceStub.statusCode;
			}
			reply.readException();
			return reply.createTypedArrayList(Bundle.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public final Bundle invokeBundle(Bundle request) throws RemoteException {
		Parcel reply;
		Parcel data = Parcel.obtain();
		reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.samsung.android.sdk.mobileservice.social.IMobileServiceSocial");
			// Uses the same marker-then-Bundle request layout as queryItemsWith, while the reply
			// uses the presence flag read below.
			data.writeInt(1);
			request.writeToParcel(data, 0);
			if (!remote.transact(119, data, reply, 0)) {
				int status = SocialServiceStub.statusCode;
			}
			reply.readException();
			return (reply.readInt() != 0) ? Bundle.CREATOR.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
