package com.xqhy.gamesdk.callback

/** Set by the game for payment results. */
interface IPaySuccessCallback
