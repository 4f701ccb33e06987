/*
 * Holds a login result, an auth token, a wasmember flag and the agent record, on top of the
 * coded-error fields inherited from CodedError.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.util.CodedError;

import java.io.Serializable;

public class LoginResponse extends CodedError implements Serializable{
	private String authToken;
	/**
	 * Kept as an int rather than a boolean; this class places no limit on its values.
	 */
	private int wasmember;
	private AgentResponse agent;

	public LoginResponse() {}

	/**
	 * Passes nothing to CodedError, so the inherited fields keep whatever its no-argument
	 * constructor sets.
	 */
	public LoginResponse(String authToken, int wasmember, AgentResponse agent) {
		this.authToken = authToken;
		this.wasmember = wasmember;
		this.agent = agent;
	}

	public AgentResponse getAgent() {
		return agent;
	}

	public void setAgent(AgentResponse agent) {
		this.agent = agent;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public int getWasmember() {
		return wasmember;
	}

	public void setWasmember(int wasmember) {
		this.wasmember = wasmember;
	}

	/**
	 * Prints only the three fields declared here and none of the inherited CodedError fields; the
	 * auth token is printed in full.
	 */
	@Override
	public String toString() {
		return "LoginResponse{" +
				"authToken='" + authToken + '\'' +
				", wasmember=" + wasmember +
				", agent=" + agent +
				'}';
	}
}
