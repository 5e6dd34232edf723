/* Stand-in for the channel SDK's (com.torsato) game role, reported with pay and role events. */
package com.torsato.bean;

public class RoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleBalance;
    private String roleLevel;
    private String vipLevel;
    private String partyName;
    private String roleCreateTime;

    public void setServerId(String value) { serverId = value; }
    public void setServerName(String value) { serverName = value; }
    public void setRoleId(String value) { roleId = value; }
    public void setRoleName(String value) { roleName = value; }
    public void setRoleBalance(String value) { roleBalance = value; }
    public void setRoleLevel(String value) { roleLevel = value; }
    public void setVipLevel(String value) { vipLevel = value; }
    public void setPartyName(String value) { partyName = value; }
    public void setRoleCreateTime(String value) { roleCreateTime = value; }

    @Override
    public String toString() {
        return "RoleInfo{serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId
                + ", roleName=" + roleName + ", roleBalance=" + roleBalance + ", roleLevel=" + roleLevel
                + ", vipLevel=" + vipLevel + ", partyName=" + partyName + ", roleCreateTime=" + roleCreateTime + "}";
    }
}
