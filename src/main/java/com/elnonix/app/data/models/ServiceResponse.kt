/*
 * Groups the addons and loans lists, each a list of Package values.
 */
package com.elnonix.app.data.models

data class ServiceResponse(val addons: List<Package>, val loans: List<Package>)
