/*
 * Serializable pair of version strings: a group version and an app version.
 */
package com.zennevex.agent.entity.group

import java.io.Serializable

data class GroupVersion(
        val version: String,
        val appVersion: String
) : Serializable
