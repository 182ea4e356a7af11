package com.xqhy.gamesdk.callback

/** Set by the game for real-name results. */
interface IIdentificationCallback
