/*
 * Extends the shared module settings with a database prefix string, which is serialized behind a
 * version marker of 1. The FAQ modules clone this object so a dialog can edit a copy, and they
 * read and write the prefix through the component property file.
 */
package com.almenix.nfxcomp.faq.bean;

import faq.ModuleSettings;

import java.io.IOException;
import java.io.Serializable;

/**
 * A bean place holder for properties specific to each individual module.  
 */
public class ComponentSettingsBean extends ModuleSettings implements Cloneable, Serializable {
	

	public String dbPrefix;
	public static final long serialVersionUID = 5386366204114517945L;
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public final Object clone() {
	   try {
	       return super.clone();
	   }
	   catch(CloneNotSupportedException e) {
	       throw new InternalError();
	   }
	}

	private void writeObject(java.io.ObjectOutputStream out) 
		throws IOException {
		out.writeInt(1);
		// Only dbPrefix is written here, and readObject must consume the marker and the object in
		// this same order.
		out.writeObject(this.dbPrefix);
	}
	
	
	private void readObject(java.io.ObjectInputStream in) 
		throws IOException, ClassNotFoundException {
			
		int version = in.readInt();
			
		// A marker other than 1 leaves dbPrefix null.
		if (version == 1) {
			this.dbPrefix = (String)in.readObject();
		}
	}
	
		
	
}
