package com.almenix.nfxcomp.faq.bean;

import java.io.IOException;
import java.io.Serializable;

public class TOCBean implements Cloneable, Serializable {
	

	public boolean showAll;
	public int maxDepth;
	public static final long serialVersionUID = 1460337454886693381L;
	
	
public TOCBean() {
		super();
		// New beans start with maxDepth -1 and showAll false.
		maxDepth = -1;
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
			out.writeInt(this.maxDepth);
	}
	
	private void readObject(java.io.ObjectInputStream in) 
		throws IOException, ClassNotFoundException {
			
			int version = in.readInt();
			
			// With another version maxDepth stays 0, not -1, because deserialization does not run
			// the constructor.
			if (version == 1) {
				this.showAll = in.readBoolean();
				this.maxDepth = in.readInt();
			}
	}
	
}
