/*
 * Holds the id of the page a search targets, starting at -1, and serializes it behind a version
 * marker of 1.
 */
package com.almenix.nfxcomp.faq.bean;

import java.io.IOException;
import java.io.Serializable;

/**
 * The Fusion bean for the Search module
 * 
 * 
 */
public class SearchBean implements Cloneable, Serializable {


	public int targetPageId;
	
	public static final long serialVersionUID = 8215972547035635620L;
	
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
			out.writeInt(this.targetPageId);
	}
	
	
	private void readObject(java.io.ObjectInputStream in) 
		throws IOException, ClassNotFoundException {
			
		int version = in.readInt();
			
		// Other markers skip the read, and because deserialization does not run this constructor,
		// targetPageId then stays 0 rather than -1.
		if (version == 1) {
			this.targetPageId = in.readInt();
		}
	}
	



	/**
	 * -1 is the starting value; SearchModule turns it into the "nextpage" property at publish
	 * time.
	 */
	public SearchBean() {
		targetPageId = -1;
	}
	
}
