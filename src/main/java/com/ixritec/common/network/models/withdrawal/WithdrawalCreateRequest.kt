package com.ixritec.common.network.models.withdrawal

/**
 * Body of the create withdrawal call; no caller sets any field yet.
 */
class WithdrawalCreateRequest
