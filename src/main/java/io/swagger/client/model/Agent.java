package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class Agent implements Serializable {
    private Profile profile;
    private String id;
    private Settings settings;
    private List<Group> groups;
    private Member member;
    private Customer customer;
    private RongCloudInfo rongCloudInfo;
    private Integer type;
    private AgentFavorite favorite;
    private ReadOnlySettings readOnlySettings;
    public Profile getProfile() { return profile; }
    public void setProfile(Profile profile) { this.profile = profile; }
    public String getId() { return id; }
    public Settings getSettings() { return settings; }
    public void setSettings(Settings settings) { this.settings = settings; }
    public List<Group> getGroups() { return groups; }
    public void setGroups(List<Group> groups) { this.groups = groups; }
    public Member getMember() { return member; }
    public Customer getCustomer() { return customer; }
    public Agent customer(Customer customer) { this.customer = customer; return this; }
    public RongCloudInfo getRongCloudInfo() { return rongCloudInfo; }
    public Integer getType() { return type; }
    public AgentFavorite getFavorite() { return favorite; }
    public ReadOnlySettings getReadOnlySettings() { return readOnlySettings; }
}
