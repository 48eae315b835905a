/*
 * Holds one message record: thread id, type, address, subject, date-time and content location,
 * kept in public fields. Callers chain setters on the nested Builder and call build(), which
 * passes the builder to the constructor; the constructor copies each value out through the static
 * accessors.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

public class DdmMsgItem  {
	public long            mThreadId;
	public int             mDdmType;
	public String          mAddress;
	public String          mSubject;
	public long            mDateTime;
	public String          mContentLocation;

	/**
	 * Takes a snapshot of every builder value; a null builder fails with a NullPointerException on
	 * the first accessor call.
	 */
	public DdmMsgItem(Builder builder) {
		mThreadId = Builder.getThreadId(builder);
		mDdmType = Builder.getDdmType(builder);
		mAddress = Builder.getAddress(builder);
		mDateTime = Builder.getDateTime(builder);
		mSubject = Builder.getSubject(builder);
		mContentLocation = Builder.getContentLocation(builder);
	}

	public static class Builder {
		/**
		 * Any setter left uncalled leaves its default (-1, 0 or null) in the built item.
		 */
		private long    mThreadId = -1;
		private int     mDdmType = -1;
		private String  mAddress = null;
		private long    mDateTime = 0;
		private String  mSubject = null;
		private String  mContentLocation = null;

		public Builder() {}

		public static long  getThreadId(Builder builder) {
			return builder.mThreadId;
		}

		public static int getDdmType(Builder builder) {
			return builder.mDdmType;
		}

		public static long getDateTime(Builder builder) {
			return builder.mDateTime;
		}

		public static String getSubject(Builder builder) {
			return builder.mSubject;
		}

		public static String getAddress(Builder builder) {
			return builder.mAddress;
		}

		public static String getContentLocation(Builder  builder) {
			return builder.mContentLocation;
		}

		/**
		 * Each setter returns this same builder, so calls chain.
		 */
		public Builder setThreadId(long threadId) {
			mThreadId = threadId;
			return this;
		}
		public Builder setDdmType(int ddmType) {
			mDdmType = ddmType;
			return this;
		}

		public Builder setAddress(String address) {
			mAddress = address;
			return this;
		}

		public Builder setDateTime(long dateTime) {
			mDateTime = dateTime;
			return this;
		}

		public Builder setSubject(String subject) {
			mSubject = subject;
			return this;
		}

		public Builder setContentLocation(String contentLocation) {
			mContentLocation = contentLocation;
			return this;
		}

		/**
		 * Builds a new item on each call from the builder's current values; setter calls made
		 * afterwards do not change items already built.
		 */
		public DdmMsgItem build() {
			return new DdmMsgItem(this);
		}
	}
}
