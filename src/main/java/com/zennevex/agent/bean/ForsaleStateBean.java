/*
 * Pairs a single foo string with the coded-error fields inherited from CodedError; each
 * constructor fills only one of the two.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.util.CodedError;

import java.io.Serializable;

public class ForsaleStateBean extends CodedError implements Serializable{

	public String foo;

	/**
	 * The implicit super() leaves the inherited code and message to CodedError's no-argument
	 * constructor.
	 */
	public ForsaleStateBean(String foo) {
		this.foo = foo;
	}

	public ForsaleStateBean(int code, String msg) {
		super(code, msg);
	}

	public String getFoo() {
		return foo;
	}

	public void setFoo(String foo) {
		this.foo = foo;
	}
}
