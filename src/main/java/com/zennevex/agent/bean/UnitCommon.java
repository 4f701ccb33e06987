/*
 * Groups the part of a listing shared across agents: visitor-facing community data, the last
 * agent's id and time, a location object and a location-source value, each exposed by a plain
 * getter and setter.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class UnitCommon implements Serializable
{
	private UnitCommonForVisitor unitCommonForVisitor;
	private String lastAgentId;
	private Integer lastAgentTime;
	private UnitLocateCommu locate;
    /**
     * The four-argument constructor never sets this field, so it stays null until setLocateSrc is
     * called.
     */
    private Integer locateSrc;
	
	public UnitCommon()
	{
		
	}
	
	
	/**
	 * lastAgentTime arrives as an int and is boxed into the Integer field, so a UnitCommon built
	 * here never has a null lastAgentTime, unlike one from the no-arg constructor.
	 */
	public UnitCommon(UnitCommonForVisitor unitCommonForVisitor, String lastAgentId, int lastAgentTime, UnitLocateCommu locate)
	{
		this.unitCommonForVisitor = unitCommonForVisitor;
		this.lastAgentId = lastAgentId;
		this.lastAgentTime = lastAgentTime;
		this.locate = locate;
		
	}
	
	
	public UnitCommonForVisitor getUnitCommonForVisitor()
	{
		return unitCommonForVisitor;
	}
	public void setUnitCommonForVisitor(
			UnitCommonForVisitor unitCommonForVisitor)
	{
		this.unitCommonForVisitor = unitCommonForVisitor;
	}
	public String getLastAgentId()
	{
		return lastAgentId;
	}
	public void setLastAgentId(String lastAgentId)
	{
		this.lastAgentId = lastAgentId;
	}
	public Integer getLastAgentTime()
	{
		return lastAgentTime;
	}
	public void setLastAgentTime(Integer lastAgentTime)
	{
		this.lastAgentTime = lastAgentTime;
	}
	public UnitLocateCommu getLocate()
	{
		return locate;
	}
	public void setLocate(UnitLocateCommu locate)
	{
		this.locate = locate;
	}

    public Integer getLocateSrc() {
        return locateSrc;
    }

    public void setLocateSrc(Integer locateSrc) {
        this.locateSrc = locateSrc;
    }
}
