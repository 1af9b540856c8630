/*
 * Serializable, cloneable holder of the admin page's records-per-page count, written as a version
 * marker of 1 followed by the value.
 */
package com.almenix.nfxcomp.faq.bean;

import java.io.IOException;
import java.io.Serializable;

public class AdminBean implements Cloneable, Serializable {
	
	public int recordsPerPage;
	
	public static final long serialVersionUID = 2125402466977361235L;
	
	/**
	 * Object.clone copies the int; CloneNotSupportedException cannot occur because the class is
	 * Cloneable, so InternalError is never expected.
	 */
	public final Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
	
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeInt(1);
		out.writeInt(recordsPerPage);
	}
	
	
	private void readObject(java.io.ObjectInputStream in) throws IOException,
			ClassNotFoundException {

		int version = in.readInt();

		// Any other marker skips the read and leaves recordsPerPage at 0.
		if (version == 1) {
			recordsPerPage = in.readInt();
		}
	}	
}
