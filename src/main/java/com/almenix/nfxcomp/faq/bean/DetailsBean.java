/*
 * Display switches for the FAQ details page (rating, rating editor, navigation, hits, modify) plus
 * a page size. The module clones it for dialog editing and serializes it field by field behind a
 * version marker of 1.
 */
package com.almenix.nfxcomp.faq.bean;

import java.io.IOException;
import java.io.Serializable;

/**
 * This class is for holding UI settings for the object.
 * 
 *
 */
public class DetailsBean implements Cloneable, Serializable {
	
	public boolean showRating;
	public boolean showRatingEditor;
	public boolean showNavigation;
	public boolean showHits; 
	public boolean showModify;
	public int recordsPerPage;

	public static final long serialVersionUID = -3254687174086891468L;
	
	/**
	 * Object.clone copies all six primitive fields, so the copy shares no state with the original.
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
	
			// The write order must match the read order in readObject, because the stream carries
			// no field names.
			out.writeInt(1);
			out.writeBoolean(this.showRating);
			out.writeBoolean(this.showRatingEditor);
			out.writeBoolean(this.showNavigation);
			out.writeBoolean(this.showHits);
			out.writeBoolean(this.showModify);
			out.writeInt(this.recordsPerPage);
	}
	
	private void readObject(java.io.ObjectInputStream in) 
		throws IOException, ClassNotFoundException {
			
			int version = in.readInt();
			
			// Any marker other than 1 leaves every switch false and recordsPerPage 0.
			if (version == 1) {
				this.showRating = in.readBoolean();
				this.showRatingEditor = in.readBoolean();
				this.showNavigation = in.readBoolean();
				this.showHits = in.readBoolean();
				this.showModify = in.readBoolean();
				this.recordsPerPage = in.readInt();
			}
	}
	
	
	
	
}
