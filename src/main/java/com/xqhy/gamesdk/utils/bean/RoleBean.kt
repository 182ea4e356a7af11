package com.xqhy.gamesdk.utils.bean

/** A role the player created in the game. */
class RoleBean(var roleName: String = "")
