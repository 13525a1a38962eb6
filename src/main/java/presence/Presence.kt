package presence

import app.carousel.NotificationHelper
import com.welbemex.beacon.common.campaign.MessagesByTimeResult
import com.welbemex.beacon.common.repository.MessageRepository

/**
 * The repository's messages split at [now] (epoch seconds) into past, present and future ones.
 */
suspend fun MessageRepository.awaitLatest(now: Long): MessagesByTimeResult =
    NotificationHelper.partitionMessages(this, now)
