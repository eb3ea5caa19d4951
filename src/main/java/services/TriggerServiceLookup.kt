package services

import app.errors.ServiceLocator2
import com.brabelia.testsdkapp.core.services.TriggerService

/** The TriggerService MainApplication registers. */
val ServiceLocator2.triggerService: TriggerService
    get() = get(TriggerService::class.java) as TriggerService
