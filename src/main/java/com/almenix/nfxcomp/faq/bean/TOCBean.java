package com.almenix.nfxcomp.faq.bean;

import java.io.IOException;
import java.io.Serializable;

public class TOCBean implements Cloneable, Serializable {
	

	public boolean showAll;
	public int targetPageId;
	public static final long serialVersionUID = 1460337454886693381L;
	
	
public TOCBean() {
		super();
		// New beans start with targetPageId -1 and showAll false.
		targetPageId = -1;
	}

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
			out.writeBoolean(this.showAll);
			out.writeInt(this.targetPageId);
	}
	
	private void readObject(java.io.ObjectInputStream in) 
		throws IOException, ClassNotFoundException {
			
			int version = in.readInt();
			
			// With another version targetPageId stays 0, not -1, because deserialization does not run
			// the constructor.
			if (version == 1) {
				this.showAll = in.readBoolean();
				this.targetPageId = in.readInt();
			}
	}
	
}
