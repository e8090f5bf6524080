/*
 * Reads, saves and clears stored notification records through the DAO, converting between stored
 * models and domain entities with the mapper. Reads and saves are Singles that do nothing until
 * subscribed, then run on the io scheduler and deliver on the Android main thread; clearing is
 * scheduled at once and returns nothing.
 */
package app.data.repository

import app.core.NotificationRepository
import app.data.db.SuggestionDao
import app.mapper.NotificationDataMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationRepositoryImpl(
    private val notificationDataDao: SuggestionDao,
    private val notificationDataMapper: NotificationDataMapper
) : NotificationRepository {
    /**
     * This runs on the io scheduler, as load and save do; the caller doesn't wait for it.
     */
    override fun clearNotifications() {
        Schedulers.io().scheduleDirect { notificationDataDao.clear() }
    }

    override fun getNotifications(): Single<List<NotificationDataEntity>> {
        // Rows are mapped one at a time, so an empty list from getAll stays an empty list.
        return notificationDataDao.getAll()
            .map { list ->
                list.map {
                    notificationDataMapper.toNotificationDataEntity(
                        it
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun markNotificationRead(data: NotificationDataEntity): Single<NotificationDataEntity> {
        return Single
            .just(data)
            .map {
                data.let { notificationDataMapper.toNotificationDataModel(it) }
            }
            .map { notificationDataDao.insert(it) }
            .map {
                // The caller gets back its own entity with the id replaced by the insert result
                // converted to Int.
                data.copy(
                    id = it.toInt()
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
